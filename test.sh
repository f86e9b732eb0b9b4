#!/bin/sh
# Types sessions into the stand-in hosts; compares their output, colours stripped.
export LC_ALL=C.UTF-8
pass=0 fail=0
all='Alice ping
Alice ping Bob
Alice ping Nobody
Bob ping
Bob ping Alice
Op ping
Op ping Alice
console ping'
check() {
	if "$@"; then pass=$((pass + 1)); else fail=$((fail + 1)); fi
}
session() { # host, command typing lines; expected output on stdin
	rm -f target/out
	eval "$2" | java -cp "stubs/target/classes:stubs/target/dependency/*" $1 target Alice:42:pinger.self,pinger.other Bob:9 Op:7:op 2> /dev/null | sed -u 's/§.//g' > target/out
	check diff - target/out
}
rm -rf target/Pinger GlobalHub
session org.bukkit.Bukkit 'echo "$all"' <<EOF
[console] [Pinger] Is Now Enabled!
[Alice] [Ping] Your ping: 42ms
[Alice] [Ping] Bob: 9ms
[Alice] [Ping] Not online.
[Bob] [Ping] No permission.
[Bob] [Ping] No permission.
[Op] [Ping] Your ping: 7ms
[Op] [Ping] Alice: 42ms
[console] [Ping] Players only.
[console] [Pinger] Is Now Disabled!
EOF
session net.md_5.bungee.BungeeCord 'echo "$all"' <<EOF
[Alice] [Ping] Your ping: 42ms
[Alice] [Ping] Bob: 9ms
[Alice] [Ping] Not online.
[Bob] [Ping] No permission.
[Bob] [Ping] No permission.
[Op] [Ping] No permission.
[Op] [Ping] No permission.
[console] [Ping] Players only.
EOF
echo "PingSelf: Edited %ping%" | tee target/Pinger/config.yml > GlobalHub/config.yml
session org.bukkit.Bukkit 'echo Alice ping' <<EOF
[console] [Pinger] Is Now Enabled!
[Alice] [Ping] Edited 42
[console] [Pinger] Is Now Disabled!
EOF
check grep -q NotOnline target/Pinger/config.yml
session net.md_5.bungee.BungeeCord 'echo Alice ping; until grep -qs Alice target/out || [ $((n += 1)) = 30 ]; do sleep 1; done; sed -i s/Edited/Again/ GlobalHub/config.yml; echo Alice ping' <<EOF
[Alice] Edited 42
[Alice] Again 42
EOF
echo "$pass passed, $fail failed"
[ $fail = 0 ]
